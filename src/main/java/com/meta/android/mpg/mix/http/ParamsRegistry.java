package com.meta.android.mpg.mix.http;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ParamsRegistry implements ParamsProvider {
  private Set<ParamsProvider> providers;
  private static ParamsRegistry instance;

  private ParamsRegistry() {
  }

  public static ParamsRegistry getInstance() {
    if (null == instance) {
      synchronized (ParamsRegistry.class) {
        if (null == instance) {
          instance = new ParamsRegistry();
        }
      }
    }

    return instance;
  }

  @Override public Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    if (null != providers) {
      for (ParamsProvider provider : providers) {
        Map<String, String> ret = provider.getParams();
        if (null != ret) {
          params.putAll(ret);
        }
      }
    }

    return params;
  }

  public void addProvider(ParamsProvider provider) {
    if (null == providers) providers = new HashSet<>();
    providers.add(provider);
  }
}
