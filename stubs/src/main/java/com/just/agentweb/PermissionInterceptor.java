// Stand-in for AgentWeb (not served): may stop an action that needs permissions (true = stop).
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
