// Stand-in for Minecraft's AbstractSliderButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_; // value, 0..1

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_(); // updateMessage

    protected abstract void m_5697_(); // applyValue

    /** Sets the value from where the mouse is along the slider. */
    @Override
    public void m_5716_(double mouseX, double mouseY) { // onClick
        double old = f_93577_;
        f_93577_ = Math.max(0, Math.min(1, (mouseX - (m_252754_() + 4)) / (f_93618_ - 8)));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }
}
