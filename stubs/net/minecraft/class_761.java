package net.minecraft;

/** Stand-in for the game's level renderer (not rebuilt), the class that MixinLevelRenderer targets. */
public class class_761 {}
