/*
 * One shared mutable time-of-day value, 0 until some code assigns it.
 */
package com.renrolor.slendermod.config;

public class Time
{
    public static long timeOfDay;
}
