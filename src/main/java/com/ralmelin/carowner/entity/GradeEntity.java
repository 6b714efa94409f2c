/*
 * Holds a review tag together with the number of times it was given.
 */
package com.ralmelin.carowner.entity;

/**
 * 评价标签及其次数, 按次数从多到少排序
 */
public class GradeEntity implements Comparable<GradeEntity> {

    private String name;
    private int count;

    public GradeEntity(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(GradeEntity o) {
        // Compares o.count against count, which reverses the natural order, so a sort puts the
        // highest count first: counts 3 and 7 sort as 7, 3.
        return Integer.compare(o.count, count);
    }
}
