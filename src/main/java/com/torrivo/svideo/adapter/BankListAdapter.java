/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.torrivo.svideo.adapter;

public class BankListAdapter {
}
