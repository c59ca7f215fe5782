/*
 * Checks each VideoService call, and UrlService, against the test server. call sets the reply
 * body, runs the Retrofit call synchronously, then compares the method and path the server
 * received, so each call's URL, HTTP method and JSON mapping are pinned together.
 */
package com.dordelix.arkestra.network;

import static org.junit.Assert.assertEquals;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.model.AppInfo;
import com.dordelix.arkestra.model.Category;
import com.dordelix.arkestra.model.ItemSection;
import com.dordelix.arkestra.model.KeywordEntry;
import com.dordelix.arkestra.model.SearchPage;
import com.dordelix.arkestra.model.SearchResult;
import com.dordelix.arkestra.model.VideoItem;
import com.google.gson.Gson;

import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class VideoServiceTest extends AppTest {

    /**
     * The answer must be set before execute, which blocks on the test thread. takeRequest then
     * returns the request this call just made.
     */
    private <T> T call(String body, Call<T> call, String request) throws Exception {
        answer = sent -> json(body);
        T result = call.execute().body();
        RecordedRequest sent = server.takeRequest();
        assertEquals(request, sent.getMethod() + " " + sent.getPath());
        return result;
    }

    @Test
    public void eachCallSendsItsRequestAndMapsItsAnswer() throws Exception {
        // The service is built on ApiConstants.baseUrl, so every path is under /webservice/.
        VideoService service = ServiceFactory.createService(VideoService.class, ApiConstants.baseUrl);

        // The table name is sent in the query string even though the method is POST.
        AppInfo app = call("{\"results\":[{\"name\":\"Maker\",\"package\":\"com.example.maker\",\"photo\":\"m.png\"}]}",
                service.getAllAppData("apps"), "POST /webservice/get_all_app_data.php?table_name=apps").getApps().get(0);
        assertEquals("Maker com.example.maker m.png", app.getName() + " " + app.getPackageName() + " " + app.getPhoto());

        // The space in "Garba Night" is sent as %20.
        Category category = call("{\"list\":[{\"id\":\"x7\",\"title\":\"Garba\"}]}", service.searchVideos("Garba Night", 2, 60),
                "GET /webservice/videos?search=Garba%20Night&page=2&limit=60").getList().get(0);
        assertEquals("x7 Garba", category.getId() + " " + category.getTitle());

        // One day after the epoch. A default Gson writes it in a form the service must read back
        // into an equal Date.
        Date published = new Date(86400000L);
        VideoItem item = call("{\"data\":[{\"title\":\"Garba\",\"youtube_video_id\":\"y7\",\"thumbnail_url\":\"t.jpg\",\"published_at\":"
                        + new Gson().toJson(published) + "}]}", service.searchYoutubeVideos("3", "dance"),
                "GET /webservice/youtube_videos?page=3&q=dance").getData().get(0);
        assertEquals("Garba y7 t.jpg", item.getTitle() + " " + item.getYoutubeVideoId() + " " + item.getThumbnailUrl());
        assertEquals(published, item.getPublishedAt());

        // A nested search page: id.videoId, the snippet's title and channel, two thumbnail sizes
        // and the next page token.
        SearchPage page = call("{\"items\":[{\"id\":{\"videoId\":\"v7\"},\"snippet\":{\"title\":\"Garba\",\"channelTitle\":\"Folk\","
                        + "\"thumbnails\":{\"medium\":{\"url\":\"m.jpg\"},\"high\":{\"url\":\"h.jpg\"}}}}],\"nextPageToken\":\"N\"}",
                service.searchNewData(1, "dance"), "GET /webservice/getNewDataByParam.php?flag=1&q=dance");
        SearchResult result = page.getItems().get(0);
        assertEquals("v7 Garba Folk m.jpg h.jpg N", result.getId().getVideoId() + " " + result.getSnippet().getTitle() + " "
                + result.getSnippet().getChannelTitle() + " " + result.getSnippet().getThumbnails().getMedium().getUrl() + " "
                + result.getSnippet().getThumbnails().getHigh().getUrl() + " " + page.getNextPageToken());

        // The JSON key "id" maps to getEntryId.
        ItemSection section = call("{\"subtitle\":\"Latest\",\"items\":[{\"id\":7,\"keyword\":\"garba\",\"title\":\"Garba\"}]}",
                service.getLatestVideo(), "GET /webservice/getOnlyLatestVideo.php");
        assertEquals("Latest", section.getSubtitle());
        KeywordEntry entry = section.getItems().get(0);
        assertEquals("7 garba Garba", entry.getEntryId() + " " + entry.getKeyword() + " " + entry.getTitle());

        // A full URL passed to fetchUrl replaces the base URL, so both the ApiClient Retrofit and
        // VideoService reach /stream/v7 and return the raw body.
        String url = server.url("/stream/v7").toString();
        assertEquals("bytes", call("bytes", ApiClient.getRetrofit().create(UrlService.class).fetchUrl(url), "GET /stream/v7").string());
        assertEquals("bytes", call("bytes", service.fetchUrl(url), "GET /stream/v7").string());
    }
}
