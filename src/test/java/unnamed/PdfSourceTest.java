package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.belroto.meb.testing.StubServer;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(StubServer.Runner.class)
public class PdfSourceTest {

    /** A PDF pack as the server sends it opens with the book's opt-key only. */
    @Test
    public void packOpensWithTheBooksOptKeyAndNotWithAnother() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File pack = File.createTempFile("0000001001_0", ".meb");
        try (InputStream in = new URL("https://" + StubServer.start() + "/files/book/1001/0000001001_0.meb").openStream()) {
            Files.write(pack.toPath(), in.readAllBytes());
        }
        PdfiumCore core = new PdfiumCore(context);

        PdfDocument document = new PdfSource(pack, "0000001001_0", "1001", "0", "", "0e2deafdc6212848da353f73f9e1e131")
                .open(context, core);
        assertEquals(2, core.getPageCount(document));
        core.closeDocument(document);

        assertNull(new PdfSource(pack, "0000001001_0", "1001", "0", "", "47d3e68c9a4c310323cecd66e229c4d5")
                .open(context, core));
    }
}
