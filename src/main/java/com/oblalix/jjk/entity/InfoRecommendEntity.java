/*
 * Holds one recommended item: its name, its picture, and four lists of text lines for attention,
 * effect, material and practice. Each list is null, not empty, when it was never filled, so
 * callers must check it before looping.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class InfoRecommendEntity implements Serializable {
    private String name;
    private String logo;
    private List<String> attentionList;
    private List<String> effectList;
    private List<String> materialList;
    private List<String> practiceList;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<String> getAttentionList() {
        return attentionList;
    }

    public List<String> getEffectList() {
        return effectList;
    }

    public List<String> getMaterialList() {
        return materialList;
    }

    public List<String> getPracticeList() {
        return practiceList;
    }
}
