package com.meta.android.mpg.mix.http;

import android.content.Context;
import android.text.TextUtils;

import com.meta.android.mpg.foundation.http.third.HttpCallback;
import com.meta.android.mpg.foundation.http.third.HttpEngine;
import com.meta.android.mpg.foundation.http.third.HttpEngineFactory;
import com.meta.android.mpg.foundation.http.third.HttpException;
import com.meta.android.mpg.foundation.http.third.HttpResponse;
import com.meta.android.mpg.mix.bridge.ReflectiveBridge;
import com.meta.android.mpg.mix.utils.AppExecutors;
import com.meta.android.mpg.mix.utils.ContextHolder;
import com.meta.android.mpg.mix.utils.IdentityUtil;
import com.meta.android.mpg.mix.utils.LogUtil;
import com.meta.android.mpg.mix.utils.StringDecoder;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class HttpClient {
  private HttpEngine client;
  private static HttpClient instance;

  static {
    StringDecoder.decode("");
  }

  private static final String edVersion = StringDecoder.decode("");

  private HttpClient() {
  }

  public static HttpClient getInstance() {
    if (null == instance) {
      synchronized (HttpClient.class) {
        if (null == instance) {
          instance = new HttpClient();
        }
      }
    }

    return instance;
  }

  private String signUrl(String url) {
    String signed = ReflectiveBridge.getInstance().exchangeValue(url);
    return null == signed ? url : signed;
  }

  private String computeSign(Map<String, String> headers) {
    return IdentityUtil.getIdentifier(ContextHolder.getContext());
  }

  private <T> void request(String url, String method, Map<String, String> headers,
      HttpEngine.Body body, ResponseCallback<T> callback) {
    // add global headers
    final Map<String, String> globalHeaders = ParamsRegistry.getInstance().getParams();
    if (null != headers && !headers.isEmpty()) {
      globalHeaders.putAll(headers);
    }

    String signedUrl = signUrl(url);
    if (null == client && null != ContextHolder.getContext()) {
      client = HttpEngineFactory.create(ContextHolder.getContext());
    }

    try {
      client.execute(signedUrl, method, globalHeaders, body, new CallbackAdapter<>(signedUrl, callback));
    } catch (Exception e) {
      // todo 异常处理
      LogUtil.e("http exception:", e.getMessage());
      if (callback != null) callback.onFailure(555, e.getMessage());
    }
  }

  public void init(Context context) {
    if (null == context) {
      throw new IllegalArgumentException("call init method to init context");
    }

    if (null == client) client = HttpEngineFactory.create(context);
  }

  public <T> void get(String url, Map<String, Object> params, ResponseCallback<T> callback) {
    this.get(url, null, params, callback);
  }

  public <T> void get(String url, Map<String, String> headers, Map<String, Object> params,
      ResponseCallback<T> callback) {
    url = ReflectiveSigner.sign(url, params);
    this.request(url, "GET", headers, null, callback);
  }

  public <T> void postEncrypted(String url, Map<String, Object> params, ResponseCallback<T> callback) {
    this.postEncrypted(url, null, params, callback);
  }

  public <T> void postEncrypted(String url, Map<String, String> headers,
      Map<String, Object> params, ResponseCallback<T> callback) {
    final Map<String, String> requestHeaders = new HashMap<>();
    requestHeaders.put("Content-Type", "text/plain");
    requestHeaders.put("Ed-Version", edVersion);
    if (null != headers && !headers.isEmpty()) {
      requestHeaders.putAll(headers);
    }

    String sign = this.computeSign(requestHeaders);
    this.request(url, "POST", requestHeaders, new SignedBody(sign, params), callback);
  }

  public <T> void postForm(String url, Map<String, String> headers, Map<String, Object> params,
      ResponseCallback<T> callback) {
    final Map<String, String> requestHeaders = new HashMap<>();
    requestHeaders.put("Content-Type", "application/x-www-form-urlencoded");
    if (null != headers && !headers.isEmpty()) {
      requestHeaders.putAll(headers);
    }

    this.request(url, "POST", requestHeaders, new FormBody(params), callback);
  }

  public <T> void postJson(String url, Map<String, Object> params, ResponseCallback<T> callback) {
    this.postJson(url, new HashMap<>(), params, callback);
  }

  public <T> void postJson(String url, Map<String, String> headers, Map<String, Object> params,
      ResponseCallback<T> callback) {
    this.request(url, "POST", headers, new JsonBody(params), callback);
  }

  private static class CallbackAdapter<T> implements HttpCallback {
    private ResponseCallback<T> callback;
    private String url;

    public CallbackAdapter(String url, ResponseCallback<T> callback) {
      this.url = url;
      this.callback = callback;
    }

    private String getErrorMessage(Exception e) {
      if (e instanceof UnknownHostException) {
        return "";
      }

      return e.getMessage();
    }

    @Override public void onFailure(Exception e) {
      int code = 555;
      if (e instanceof HttpException) {
        HttpResponse response = ((HttpException) e).getHttpResponse();
        if (null != response) code = response.getCode();

        LogUtil.e("http exception: code = " + code);
      }

      LogUtil.e("http exception:", e.getMessage());
      // server error or unresolved host: have the route checked
      if ((code >= 500 && code < 555) || (e instanceof UnknownHostException)) {
        LogUtil.e("http exception: start checkurl");
        ReflectiveBridge.getInstance().checkUrl(url);
      }

      if (null != callback) callback.onFailure(code, getErrorMessage(e));
    }

    @Override public void onResponse(HttpResponse response) {
      if (null != callback) {
        AppExecutors.getInstance().background().execute(new ResponseTask<T>(response, callback));
      }
    }
  }

  private static class ResponseTask<T> implements Runnable {
    private HttpResponse response;
    private ResponseCallback<T> callback;

    public ResponseTask(HttpResponse response, ResponseCallback<T> callback) {
      this.response = response;
      this.callback = callback;
    }

    private void notifyError(final ResponseCallback callback, final int code, final String msg) {
      if (null != callback) {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
          public void run() {
            callback.onFailure(code, msg);
          }
        });
      }
    }

    @Override public void run() {
      if (null == callback) return;

      final Map<String, String> headers = null == response ? null : response.getHeaders();
      callback.onResponseHeaders(headers);

      String body = null == response ? null : response.getBody();
      if (TextUtils.isEmpty(body)) {
        notifyError(callback, 566, "Http response is empty.");
        return;
      }

      try {
        final T result = callback.parseResponse(body);
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
          @Override public void run() {
            if (null != result) {
              callback.handleResult(result);
            } else {
              callback.onFailure(477, "parse json error");
            }
          }
        });
      } catch (Exception e) {
        notifyError(callback, 477, "parse json error");
      }
    }
  }
}
