/*
 * Holds what is needed to draw a ring: a start percent and a list of arcs, each with a percent and
 * a color int.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 绘制整个圆环需要的参数
 */
public class CircleViewDrawBean implements Serializable {

    private double startPercent;

    /**
     * Starts empty and has no setter; callers add arcs to the live list returned by
     * getAcrBeanList.
     */
    private List<AcrBean> acrBeanList = new ArrayList<>();

    public double getStartPercent() {
        return startPercent;
    }

    public void setStartPercent(double startPercent) {
        this.startPercent = startPercent;
    }

    public List<AcrBean> getAcrBeanList() {
        return acrBeanList;
    }

    public static class AcrBean implements Serializable {
        private double percent;

        private int color;

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            // 如果大于0,但是小于0.01,则默认是0.01
            if (0.01 > percent && 0.0 < percent) {
                percent = 0.01;
            }
            this.percent = percent;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
