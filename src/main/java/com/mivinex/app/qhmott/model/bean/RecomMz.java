/*
 * Record of twenty package-private strings describing one item: names, people, text, type, score,
 * year, language and three URL fields. Every value is read through a getter. haibao is the only
 * field with a setter, so it is the one value code outside this package can change after the
 * object is built. Unlike most sibling records, it has no toString. Numeric-looking values such as
 * score and year stay as strings.
 */
package com.mivinex.app.qhmott.model.bean;

public class RecomMz {

        String pubTime;
        String bfUrl;
        String score;
        String runTime;
        String subTitle;
        String vodType;
        String year;
        String actors;
        String mzDesc;
        String origin;
        String star;
        String mzName;
        String director;
        String mzType;
        String posterUrl;
        String mzId;
        String category;
        String language;
        String vodUrl;

        /**
         * Kept apart from the other fields as the only writable one, through setHaibao below.
         */
        String haibao;

        public String getPubTime() {
            return pubTime;
        }

        public String getBfUrl() {
            return bfUrl;
        }

        public String getScore() {
            return score;
        }

        public String getRunTime() {
            return runTime;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getVodType() {
            return vodType;
        }

        public String getYear() {
            return year;
        }

        public String getActors() {
            return actors;
        }

        public String getMzDesc() {
            return mzDesc;
        }

        public String getOrigin() {
            return origin;
        }

        public String getStar() {
            return star;
        }

        public String getMzName() {
            return mzName;
        }

        public String getDirector() {
            return director;
        }

        public String getMzType() {
            return mzType;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public String getMzId() {
            return mzId;
        }

        public String getCategory() {
            return category;
        }

        public String getLanguage() {
            return language;
        }

        public String getVodUrl() {
            return vodUrl;
        }

        public String getHaibao() {
            return haibao;
        }

        public void setHaibao(String haibao) {
            this.haibao = haibao;
        }
}
