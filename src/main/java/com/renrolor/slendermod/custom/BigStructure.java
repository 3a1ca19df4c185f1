/*
 * Holds a structure name and its page-variation count as plain public fields.
 */
package com.renrolor.slendermod.custom;

public class BigStructure {
    public String name;
    public int pageVariationsAmmount;
    public BigStructure(String name,int pageVariationsAmmount){
        this.name = name;
        this.pageVariationsAmmount = pageVariationsAmmount;
    }
}
