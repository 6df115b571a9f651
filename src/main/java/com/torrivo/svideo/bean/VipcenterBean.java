/*
 * Declares an empty class; its instances hold no fields or data.
 */
package com.torrivo.svideo.bean;

public class VipcenterBean {
}
