/*
 * Checks CountUpTimer. Its elapsed time grows only between start and pause. It stops at the
 * duration, with ended set and running cleared. softreset winds it back toward zero.
 */
package com.renrolor.slendermod.custom;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CountUpTimerTest
{
    @Test
    void ticksOnlyWhileRunningAndEndsAtItsDuration()
    {
        CountUpTimer timer = new CountUpTimer(100);
        timer.tick(5);
        assertEquals(0f, timer.timeElapsed);                 // not started
        timer.start();
        timer.tick(30);
        timer.pause();
        timer.tick(30);
        assertEquals(30f, timer.timeElapsed);                // paused
        timer.start();
        // 30 + 69.5 = 99.5 is still short of 100. The next 4 would reach 103.5, but the time stops
        // at 100.
        timer.tick(69.5f);
        assertFalse(timer.ended);
        timer.tick(4);
        assertEquals(100f, timer.timeElapsed);               // capped at the duration
        assertTrue(timer.ended);
        assertFalse(timer.running);
        timer.reset();
        assertEquals(0f, timer.timeElapsed);
        assertFalse(timer.ended);
    }

    @Test
    void softresetWindsBackToZeroThenStops()
    {
        CountUpTimer timer = new CountUpTimer(10);
        timer.start();
        timer.tick(10);
        // From the end at 10, softreset(0.85) leaves 9.15 and clears ended.
        timer.softreset(0.85f);
        assertFalse(timer.ended);
        assertEquals(9.15f, timer.timeElapsed, 1e-5);
        timer.start();
        // From 9.15, a softreset of 20 stops at zero instead of going to -10.85.
        timer.softreset(20);
        assertEquals(0f, timer.timeElapsed);                 // never below zero
        assertTrue(timer.running);                           // still running until a softreset at zero
        timer.softreset(1);
        assertFalse(timer.running);
    }
}
