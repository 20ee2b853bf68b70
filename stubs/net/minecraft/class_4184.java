package net.minecraft;

/** Stand-in for the game's camera (not rebuilt): a fixed position. */
public class class_4184 {

    private final class_243 position;

    public class_4184(class_243 position) {
        this.position = position;
    }

    /** The camera's position. */
    public class_243 method_71156() {
        return position;
    }
}
