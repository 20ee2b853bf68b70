package com.mojang.blaze3d.buffers;

/** Stand-in for the game's GPU buffer slice (not rebuilt), a parameter of the level render. */
public class GpuBufferSlice {}
