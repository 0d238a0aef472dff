/*
 * Holds one list row with a period's name and id, rank name and image, point, grade and rank flag,
 * each with a setter and a getter.
 */
package com.lansato;

public class ListViewParam {

    public String PeriodName;
    public String RankName;
    /**
     * Boxed, so it stays null until setPoint is called; getPoint returns it as stored.
     */
    public Double Point;
    public String RankImage;
    public int Grade;
    public int periodId;
    /**
     * Written only by SetIsRank and read back by getIsRank.
     */
    public int IsRank;

    public void SetIsRank(int IsRank) {
        this.IsRank = IsRank;
    }

    public void SetPeriod(String PeriodName) {
        this.PeriodName = PeriodName;
    }

    public void setRankName(String RankName) {
        this.RankName = RankName;
    }

    public void setPoint(Double Point) {
        this.Point = Point;
    }

    public void setRankImage(String RankImage) {
        this.RankImage = RankImage;
    }

    public void SetGrade(int Grade)
    {
           this.Grade = Grade;
    }

    public void SetperiodId(int periodId) {
          this.periodId = periodId;
    }

    public String getPeriodName() {
        return PeriodName;
    }

    public String getRankName() {
        return RankName;
    }

    public Double getPoint() {
        return Point;
    }

    public String getRankImage() {

        return RankImage;
    }

    public int getGrade() {
        return Grade;
    }

    public int getPeriodId() {
        return periodId;
    }

    public int getIsRank(int IsRank) {
        return this.IsRank;
    }


}
