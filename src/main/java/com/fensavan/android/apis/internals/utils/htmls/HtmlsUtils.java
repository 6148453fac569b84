/*
 * Declares an empty class with no fields or methods.
 */
package com.fensavan.android.apis.internals.utils.htmls;

public class HtmlsUtils {

}
