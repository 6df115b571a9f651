/*
 * Declares no fields or methods, so an instance carries nothing but its identity.
 */
package com.torrivo.svideo.bean;

public class CheckUserBean {
}
