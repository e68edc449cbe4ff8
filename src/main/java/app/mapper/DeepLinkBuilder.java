package app.mapper;

import app.util.helpers.AppUtils;
import com.dalvivel.android.model.ComponentType;

public final class DeepLinkBuilder {
    /**
     * Values are appended unescaped, so a name containing & or ? changes the query; group and
     * account must be non-null.
     */
    public static String buildDeepLink(ComponentType componentType) {
        return AppUtils.newBuilder("workspace://")
                .append(componentType.getType())
                .append("/")
                .append(componentType.getId())
                .append("?name=")
                .append(componentType.getName())
                .append("&group=")
                .append(componentType.getGroup().getId())
                .append("&organisation=")
                .append(componentType.getGroup().getAccount().getId())
                .append("&groupName=")
                .append(componentType.getGroup().getName())
                .toString();
    }
}
