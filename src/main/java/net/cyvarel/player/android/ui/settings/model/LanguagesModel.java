/*
 * Holds a language entry's flag and country resources as TypedArray values set through the
 * constructor, with a numeric id that is set separately.
 */
package net.cyvarel.player.android.ui.settings.model;

import android.content.res.TypedArray;

public class LanguagesModel {

    /**
     * The constructor does not set it, so it reads 0 until setId is called.
     */
    private int id;
    private TypedArray flag;
    private TypedArray country;

    public LanguagesModel(TypedArray flag, TypedArray country){
        setFlag(flag);
        setCountry(country);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TypedArray getFlag() {
        return flag;
    }

    public void setFlag(TypedArray flag) {
        this.flag = flag;
    }

    public TypedArray getCountry() {
        return country;
    }

    public void setCountry(TypedArray country) {
        this.country = country;
    }

}
