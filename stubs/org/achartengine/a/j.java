// Stand-in for the chart library's point style (obfuscated name kept).
package org.achartengine.a;

/**
 * Only CIRCLE, unlike achartengine's several styles.
 */
public enum j {
    CIRCLE
}
