/*
 * Declares an empty class with no fields or methods.
 */
package com.app.milotto.adapter;

public class GridViewAdapter {}
