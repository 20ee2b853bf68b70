package net.minecraft;

import org.joml.Matrix4f;

/**
 * Stand-in for the game's frustum (not rebuilt): keeps only the position it was moved to, and tests
 * nothing for visibility.
 */
public class class_4604 {

    public double x;
    public double y;
    public double z;

    public class_4604(Matrix4f positionMatrix, Matrix4f projectionMatrix) {
    }

    /** Moves the frustum to the camera's position. */
    public void method_23088(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
