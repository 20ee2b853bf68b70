package net.minecraft;

/** Stand-in for the game's frame graphics allocator (not rebuilt), a parameter of the level render. */
public class class_9922 {}
