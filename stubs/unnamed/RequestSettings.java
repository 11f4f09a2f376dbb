// Stand-in for the Mobile Ads SDK's RequestConfiguration.
package unnamed;

import java.util.List;

public class RequestSettings {
    public int childDirectedTag, underAgeTag;

    /**
     * Keeps only the two tags, unlike the SDK class, which also keeps the rating and test device
     * IDs.
     */
    public RequestSettings(int childDirectedTag, int underAgeTag, String unused, List<String> testIds, Object unused2) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
    }
}
