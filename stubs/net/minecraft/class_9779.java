package net.minecraft;

/** Stand-in for the game's tick counter (not rebuilt), a parameter of the level render. */
public class class_9779 {}
