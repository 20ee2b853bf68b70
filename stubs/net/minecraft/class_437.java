package net.minecraft;

/** Stand-in for the game's screen (not rebuilt): draws nothing. */
public class class_437 {}
