/*
 * Wraps one lazily created MediaPlayer and tracks its state in its own State field, since
 * MediaPlayer does not expose its state; every public method checks that field before calling into
 * MediaPlayer. The usual order is setTextureView, setDataSource, then prepare, after which
 * onPrepared moves to PREPARED and calls start. The TextureView callbacks swap the Surface in and
 * out through setSurface, and the listeners set up in createPlayer update the state and forward
 * events to the OnStateChangeListener.
 */
package com.torrivo.svideo.view;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * MediaPlayer that renders into a TextureView. prepare() is asynchronous and starts playback as
 * soon as the player is prepared. start() and pause() act only in the states where the
 * MediaPlayer allows them and are no-ops otherwise, so they can be called at any time. Until the
 * TextureView has a SurfaceTexture, the player runs without video output; the surface is attached
 * whenever one becomes available.
 */
public class VideoPlayer implements TextureView.SurfaceTextureListener {

    /**
     * PAUSE is entered only through pause(), COMPLETE only through onCompletion, and IDLE again
     * through reset, release, a new source or an error.
     */
    public enum State {
        IDLE, PREPAREING, PREPARED, PLAYING, PAUSE, COMPLETE
    }

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private State state = State.IDLE;
    /**
     * Tracked separately because an IDLE player may or may not have a source, and prepare needs
     * one.
     */
    private boolean hasDataSource = false;
    private OnStateChangeListener onStateChangeListener;

    public void setTextureView(TextureView textureView) {
        textureView.setSurfaceTextureListener(this);
        // If the texture already exists, onSurfaceTextureAvailable will not fire for this
        // listener, so the surface is attached here.
        if (textureView.isAvailable() && textureView.getSurfaceTexture() != null) {
            setSurface(new Surface(textureView.getSurfaceTexture()));
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public State getState() {
        return state;
    }

    /**
     * Sets the URL to play. A player that already has a source is reset first. A source that
     * cannot be set leaves the player idle, so the following prepare() does nothing.
     */
    public void setDataSource(String path) {
        if (mediaPlayer == null) {
            createPlayer();
        } else if (hasDataSource || state != State.IDLE) {
            mediaPlayer.reset();
            state = State.IDLE;
            hasDataSource = false;
        }
        try {
            mediaPlayer.setDataSource(path);
            hasDataSource = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares in the background and starts playing when ready. Does nothing without a source or
     * when already prepared or preparing.
     */
    public void prepare() {
        if (mediaPlayer == null || !hasDataSource || state != State.IDLE) {
            return;
        }
        try {
            mediaPlayer.prepareAsync();
            // State changes only after prepareAsync returns, so a call that throws leaves the
            // player IDLE and the next prepare tries again.
            state = State.PREPAREING;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts or continues playback when prepared, paused or completed (a completed video starts
     * again from the beginning).
     */
    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        // From COMPLETE, MediaPlayer.start plays from the beginning; from PAUSE it continues where
        // it stopped. No listener is told about the start.
        if (state == State.PREPARED || state == State.PAUSE || state == State.COMPLETE) {
            mediaPlayer.start();
            state = State.PLAYING;
        }
    }

    public void pause() {
        if (mediaPlayer == null || state != State.PLAYING) {
            return;
        }
        mediaPlayer.pause();
        state = State.PAUSE;
        if (onStateChangeListener != null) {
            onStateChangeListener.onPause();
        }
    }

    /**
     * Drops the current source, including one still preparing, and goes back to IDLE.
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // State is reset even when no player exists, and onReset fires in both cases.
        state = State.IDLE;
        hasDataSource = false;
        if (onStateChangeListener != null) {
            onStateChangeListener.onReset();
        }
    }

    /**
     * Frees the MediaPlayer. A later setDataSource creates a new one.
     */
    public void release() {
        if (mediaPlayer != null) {
            // Nulling the field makes prepare, start and pause return early until setDataSource
            // creates a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = State.IDLE;
        hasDataSource = false;
    }

    private void createPlayer() {
        mediaPlayer = new MediaPlayer();
        // A surface that arrived before the player existed is attached here.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Ignores a prepare that completes after reset or a new source has moved the state
                // away from PREPAREING.
                if (state != State.PREPAREING) {
                    return;
                }
                state = State.PREPARED;
                // Playback starts automatically, so preparing always leads straight into playing.
                start();
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onStateChangeListener != null) {
                    onStateChangeListener.onRenderingStart();
                }
                // Returning false marks the info as not handled.
                return false;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (onStateChangeListener != null) {
                    // percent arrives from MediaPlayer as an int and widens to float.
                    onStateChangeListener.onProgressUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Set before the listener runs, so a start() from onComplete plays again from the
                // beginning.
                state = State.COMPLETE;
                if (onStateChangeListener != null) {
                    onStateChangeListener.onComplete();
                }
            }
        });
        // After an error the player is reset to IDLE and reports onStop. Returning true keeps
        // MediaPlayer from also calling onCompletion.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Reset before reporting, so onStop sees the player already IDLE and without a
                // source; playing again needs a new setDataSource.
                mp.reset();
                state = State.IDLE;
                hasDataSource = false;
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStop();
                }
                return true;
            }
        });
    }

    /**
     * Hands the new surface (or null) to the player before releasing the old one.
     */
    private void setSurface(Surface newSurface) {
        // The old surface is released only after the player holds the new one, so the player never
        // renders into a released surface.
        Surface oldSurface = surface;
        surface = newSurface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        // Each new texture gets its own Surface; setSurface releases the previous one.
        setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * The TextureView is moved between pages, which destroys its SurfaceTexture. The player keeps
     * running without output until onSurfaceTextureAvailable brings a new one.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        setSurface(null);
        // Returning true lets the TextureView release the SurfaceTexture itself, and nothing
        // renders into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }

    public interface OnStateChangeListener {
        /**
         * Called after every reset(), whether or not a player exists.
         */
        void onReset();

        /**
         * Buffered share of the stream, 0 to 100.
         */
        void onProgressUpdate(float percent);

        /**
         * The first video frame is on screen.
         */
        void onRenderingStart();

        /**
         * Only pause() raises this.
         */
        void onPause();

        /**
         * Raised only by a playback error, after the player has been reset.
         */
        void onStop();

        void onComplete();
    }
}
