/*
 * ARouter route paths of two provider services, each written as /group/name.
 */
package unnamed;

public interface ProviderPaths {
    String PUSH_PROVIDER_SERVICE = "/bbz_push/provider/PushProviderService";
    String MALL_PROVIDER_SERVICE = "/fake_mall/provider/mallProviderService";
}
