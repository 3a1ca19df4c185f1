/*
 * Holds a 16 by 16 grid of ints, all zero when built.
 */
package com.renrolor.slendermod.custom;

public class SurfaceLayer {
    int[][] layerBlocks;
    public SurfaceLayer(){
        layerBlocks = new int[16][16];
    }
}
