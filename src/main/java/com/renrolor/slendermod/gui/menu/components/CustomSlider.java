/*
 * Maps an integer range onto a slider position stored as a fraction, and maps that fraction back
 * to a whole number. The constructor and setValue both store the fraction, then call m_5695_ so
 * the label shows either the rounded value or the fixed Message text. m_5697_ reads the current
 * value and prints it.
 */
package com.renrolor.slendermod.gui.menu.components;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class CustomSlider extends AbstractSliderButton
{

    private final int minValue;

    private final int maxValue;

    private final String Message;

    public CustomSlider(int x, int y, int width, int height, Component message, double initialValue, int minValue, int maxValue, String Message)
    {
        // The constructor takes initialValue in range units. For example, 30 in the range 10..60
        // becomes (30-10)/50 = 0.4.
        super(x, y, width, height, message, (initialValue-minValue) / (maxValue - minValue));
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.Message = Message;
        this.m_5695_();
    }


    @Override
    protected void m_5695_()
    {
        // The custom text appears only when the fraction is exactly 1.0. Every other position
        // shows the rounded number.
        if(this.f_93577_ == 1.0)
        {
            this.m_93666_(Component.m_237113_(this.Message));
        }else
        {
            this.m_93666_(Component.m_237113_("Chance: " + this.getCurrentValue()));
        }

    }

    @Override
    protected void m_5697_()
    {
        int currentValue = getCurrentValue();
        System.out.println("Slider value updated to: " + currentValue);
    }


    public void setValue(int newValue)
    {
        if (newValue < this.minValue || newValue > this.maxValue)
        {
            throw new IllegalArgumentException("Value must be between " + this.minValue + " and " + this.maxValue);
        }

        // The cast comes before the division; without it, integer division would yield 0 for every
        // value below maxValue.
        this.f_93577_ = (double) (newValue - this.minValue) / (this.maxValue - this.minValue);

        this.m_5695_();
    }


    public int getCurrentValue()
    {
        // This reverses the stored fraction. For example, 0.4 over 10..60 gives 0.4*50+10 = 30.
        // Rounding snaps positions between whole numbers to the nearest integer.
        return (int) Math.round(this.f_93577_ * (this.maxValue - this.minValue) + this.minValue);
    }
}
