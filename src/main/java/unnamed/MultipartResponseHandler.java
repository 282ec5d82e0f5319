package unnamed;

public interface MultipartResponseHandler {
    boolean onResponseStart(com.obnonor.client.netservice.HttpResponse p0, java.net.URLConnection p1);
    boolean onNextPart(com.obnonor.client.netservice.HttpResponse p0);
    void onLastPart();
    void onException(java.lang.Exception p0);
}
