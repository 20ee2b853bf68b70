package net.minecraft;

/**
 * Stand-in for the game's text component (not rebuilt): a literal string only.
 */
public class class_2561 {

    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    /** Makes a literal text. */
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
