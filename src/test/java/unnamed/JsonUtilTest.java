package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse;
import com.belroto.meb.dataaccess.webservice.store.model.book.BuyOrder;
import com.google.gson.JsonSyntaxException;
import java.util.List;
import org.junit.Test;

public class JsonUtilTest {
    @Test
    public void parsesAGenericListThroughTheTypeTokenAndKeepsDefaultsForMissingFields() {
        List<AudioChapterListBookDownloadStartMebResponse> chapters = JsonUtil.fromJson(
                "[{\"chapter_id\":7,\"chapter_name\":\"One\",\"sequence_no\":2,\"file_size\":300},{\"chapter_id\":8}]",
                new AudioChapterListType().getType());

        assertEquals(2, chapters.size());
        assertEquals("One", chapters.get(0).getChapter_name());
        assertEquals(Integer.valueOf(300), chapters.get(0).getFile_size());
        assertEquals(8, chapters.get(1).getChapter_id());
        assertNull(chapters.get(1).getFile_size());
    }

    @Test
    public void writesAndReadsTheSerializedNames() {
        String json = JsonUtil.toJson(new BuyOrder(12, null, null, null, "CODE", 1, 9.5f, 0));
        assertTrue(json, json.contains("\"book_id\":12") && json.contains("\"promo_code\":\"CODE\""));

        BuyOrder order = JsonUtil.fromJson(json, BuyOrder.class);
        assertEquals(Integer.valueOf(12), order.getBookId());
        assertEquals(Float.valueOf(9.5f), order.getBahtPrice());
    }

    @Test(expected = JsonSyntaxException.class)
    public void malformedJsonThrowsTheSyntaxErrorCallersCatch() {
        JsonUtil.fromJson("{\"chapter_id\": [", AudioChapterListBookDownloadStartMebResponse.class);
    }
}
