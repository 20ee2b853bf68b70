/*
 * Empty mixin placeholder class in the mixin package, declaring no members.
 */
package com.example.opticore.mixin;

public class MixinItemFrameEntityRenderer {}
