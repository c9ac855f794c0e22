/*
 * Three alignment choices for a title: start, center and end.
 */
package com.aldevio.common;

public enum TitleAlign {
    START,
    CENTER,
    END
}
