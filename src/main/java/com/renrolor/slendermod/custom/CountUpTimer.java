/*
 * Counts timeElapsed up by a per-call speed while running, and marks ended once it reaches
 * durationInTicks; softreset instead drains it back toward zero.
 */
package com.renrolor.slendermod.custom;

public class CountUpTimer {
	public int durationInTicks;
    public float timeElapsed;
    public boolean ended;
    public boolean running;
    public CountUpTimer(int durationInTicks) {
        this.durationInTicks = durationInTicks;
        this.timeElapsed = 0;
        this.ended = false;
        this.running = false;
    }

    public void start() {
        this.running = true;
    }
    public void pause() {
        this.running = false;
    }
    public void reset() {
        this.running = false;
        this.timeElapsed = 0;
        this.ended = false;
    }
    /**
     * Clears ended and lowers timeElapsed by speed, never below 0; running stops only on a call
     * made when it is already 0.
     */
    public void softreset(float speed) {
        this.ended = false;
        if(this.timeElapsed>0){
        	this.timeElapsed = Math.max(0, this.timeElapsed-speed);
        } else {
        	this.running = false;
        }
        
    }

    public void tick(float speed) {
        if (this.running) {
            // With a duration of 20 and a speed of 1.5, the 14th call would reach 21, so it is
            // capped at 20, which ends and stops the timer.
            this.timeElapsed = Math.min(this.durationInTicks, timeElapsed + speed);
            if (this.timeElapsed >= this.durationInTicks) {
                this.ended = true;
                this.running = false;
            }
        }
    }
}
