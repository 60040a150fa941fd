/*
 * Stand-in for Play Feature Delivery's com.google.android.play.core.splitinstall.SplitInstallRequest
 * (the Play Store is a host service these machines lack). Written from this project's callers: the
 * module names to install.
 */
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

public final class SplitInstallRequest {
    private final List<String> moduleNames;

    private SplitInstallRequest(List<String> moduleNames) {
        this.moduleNames = moduleNames;
    }

    /**
     * getModuleNames is package-private here; Play Core's SplitInstallRequest makes it public.
     */
    List<String> getModuleNames() {
        return moduleNames;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<String> moduleNames = new ArrayList<>();

        private Builder() {
        }

        public Builder addModule(String moduleName) {
            if (!moduleNames.contains(moduleName)) {
                moduleNames.add(moduleName);
            }
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(new ArrayList<>(moduleNames));
        }
    }
}
