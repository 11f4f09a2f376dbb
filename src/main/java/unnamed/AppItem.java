package unnamed;

/**
 * One app of the catalog shown in the splash screen's "more apps" grid.
 */
public class AppItem {
    private final String name;
    private final String iconUrl;
    private final String link;

    public AppItem(String name, String iconUrl, String link) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
