/*
 * Holds one recommendation with its author's name, its own id and the author's id. Only the text
 * can change after construction.
 */
package com.quaroza.android.NewProfile;

/**
 * A recommendation written on a profile, with the name and api key of the member who wrote it.
 */
public class ProfileRecommendation {
    private final String recommendedByName;
    /**
     * The only mutable field, so an edited text can be stored in place while the id and author
     * stay fixed.
     */
    private String recommendationText;
    private final String recommendationId;
    /**
     * Identifies the writer, as distinct from recommendationId, which identifies the
     * recommendation itself.
     */
    private final String recommendedById;

    public ProfileRecommendation(String recommendedByName, String recommendationText, String recommendationId,
                                 String recommendedById) {
        this.recommendedByName = recommendedByName;
        this.recommendationText = recommendationText;
        this.recommendationId = recommendationId;
        this.recommendedById = recommendedById;
    }

    public String getRecommendedByName() {
        return recommendedByName;
    }

    public String getRecommendationText() {
        return recommendationText;
    }

    public void setRecommendationText(String recommendationText) {
        this.recommendationText = recommendationText;
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public String getRecommendedById() {
        return recommendedById;
    }
}
