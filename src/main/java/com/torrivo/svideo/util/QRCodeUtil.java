/*
 * Renders QR code bitmaps with ZXing. createQRCodeBitmap builds the encoding hints, encodes the
 * content into a bit matrix and paints each module from colorBlack, blackBitmap or colorWhite.
 * When a logo is given, it passes the result to addLogo. Bad input, such as an unknown
 * error-correction name or a non-numeric margin, makes it return null instead of throwing.
 */
package com.torrivo.svideo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * @function 生成二维码图片
 */

public class QRCodeUtil {

    /**
     * Encodes content as a width x height QR code.
     *
     * @param content              text to encode; null or "" gives null
     * @param characterSet         e.g. "UTF-8"
     * @param errorCorrectionLevel "L", "M", "Q" or "H"
     * @param margin               quiet zone in modules, e.g. "1"
     * @param colorBlack           colour of the dark modules
     * @param colorWhite           colour of the light modules
     * @param logoBitmap           optional logo drawn in the centre
     * @param logoPercent          logo width as a share of the code width (0..1)
     * @param blackBitmap          optional picture that paints the dark modules instead of colorBlack
     * @return the QR code, or null when it cannot be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent,
                                            Bitmap blackBitmap) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // An empty hint string is skipped, so ZXing's own default applies to that setting.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                // valueOf throws IllegalArgumentException for any name other than L, M, Q or H.
                // parseInt below throws NumberFormatException, a subclass of it. Both end in the
                // catch and give null.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrectionLevel));
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, Integer.parseInt(margin));
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            if (blackBitmap != null) {
                // Scaling to exactly width x height keeps getPixel(x, y) in range in the loop
                // below; filtering is off, so pixel edges stay hard.
                blackBitmap = Bitmap.createScaledBitmap(blackBitmap, width, height, false);
            }
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are row-major: with width 300, pixel (5, 2) is at index 2 * 300 +
                        // 5 = 605. This matches the stride of width given to setPixels.
                        pixels[y * width + x] = blackBitmap != null ? blackBitmap.getPixel(x, y) : colorBlack;
                    } else {
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap, logoPercent);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the logo centred on the code, scaled to logoPercent of the code width. A percent
     * outside 0..1 falls back to 0.2.
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float logoPercent) {
        if (logoPercent <= 0 || logoPercent > 1) {
            logoPercent = 0.2F;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return src;
        }
        // One factor is used for both axes, so the logo keeps its aspect ratio. Example: a 400 px
        // code, a percent of 0.2 and a 160 px wide logo give a scale of 0.5, so the logo is drawn
        // 80 px wide.
        float scale = srcWidth * logoPercent / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre and then drawing the logo at its unscaled centred position
        // keeps it centred. A 160 px logo placed at 120..280 on a 400 px code lands at 160..240.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
