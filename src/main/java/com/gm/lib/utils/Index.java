/*
 * Hands out increasing ints from a static counter; the first call returns 2.
 */
package com.gm.lib.utils;

public class Index {
    static int index=1;
    public static final int index(){
    	++index;
    	return index;
    }
}
