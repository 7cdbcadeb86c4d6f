/*
 * Formats ints zero-padded to at least two digits, reusing one buffer, Formatter and argument
 * array across calls. Example: 7 gives "07", 123 stays "123".
 */
package com.seltavio.situps;

import java.util.Formatter;

final class TwoDigitFormatter implements NumberFormatter {
    final StringBuilder buffer;
    final Formatter formatter;
    final Object[] args;

    TwoDigitFormatter() {
        super();
        this.buffer = new StringBuilder();
        this.formatter = new Formatter(this.buffer);
        this.args = new Object[1];
    }

    @Override
    public final String format(final int value) {
        this.args[0] = value;
        // Clearing first stops the Formatter from appending to the previous result, since its
        // toString returns the whole buffer.
        this.buffer.delete(0, this.buffer.length());
        this.formatter.format("%02d", this.args);
        return this.formatter.toString();
    }
}
