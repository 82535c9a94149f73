// Stands in for the clinic back end (no real server can be had here): the open API
// (i/open/sign, i/open/faceRecognition/compare.json). Plain stand-ins: no real e-signature and no
// real face recognition happens here, and the answers say so.
package clinicstub;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import static clinicstub.Store.s;

/**
 * Answers in the shapes of model.response.SignProtocolResponse (code "0" = success, message,
 * result{uuid, resultPdf}) and FaceRecognitionResponse (code "00" = compared, photoComResult "Y"
 * match / "N" no match, similarity, message).
 */
final class OpenApi {
    private final Store store;

    OpenApi(Store store) {
        this.store = store;
    }

    /**
     * E-sign stand-in: builds a PDF from what was sent (signer, key word, document, signature data)
     * marked as not legally signed, stores it, and answers its URL as resultPdf.
     */
    JsonObject sign(Req r) {
        JsonObject req = r.json(), answer = new JsonObject();
        for (String field : new String[]{"signKey", "name", "signData"}) {
            if (s(req, field) == null) {
                answer.addProperty("code", "1");
                answer.addProperty("message", "Missing required field: " + field);
                return answer;
            }
        }
        String uuid = s(req, "uuid") != null ? s(req, "uuid") : UUID.randomUUID().toString().replace("-", "");
        List<String> lines = new ArrayList<>();
        lines.add("STAND-IN E-SIGNATURE - not signed by a real e-signature service");
        lines.add("Signed at: " + LocalDateTime.now().withNano(0));
        lines.add("Request: " + uuid);
        lines.add("Document key: " + s(req, "signKey"));
        lines.add("Document: " + (s(req, "pdfUrl") == null ? "-" : s(req, "pdfUrl")));
        lines.add("Signer: " + s(req, "name") + ", phone " + (s(req, "phoneNumber") == null ? "-" : s(req, "phoneNumber")));
        lines.add("Signed at key word: " + (s(req, "keyWord") == null ? "-" : s(req, "keyWord")));
        lines.add("Seal: " + (s(req, "sealImgUrl") == null ? "-" : s(req, "sealImgUrl")));
        lines.add("Face photo: " + (s(req, "headImgUrl") == null ? "-" : s(req, "headImgUrl")));
        String data = s(req, "signData");
        lines.add("Signature data (" + data.length() + " chars): " + (data.length() > 60 ? data.substring(0, 60) + "..." : data));
        String url = store.saveFile("signed-" + uuid + ".pdf", "application/pdf", pdf(lines));
        JsonObject result = new JsonObject();
        result.addProperty("uuid", uuid);
        result.addProperty("resultPdf", url);
        answer.addProperty("code", "0");
        answer.addProperty("message", "Stand-in e-sign: document built from the request, not legally signed");
        answer.add("result", result);
        return answer;
    }

    /**
     * Face-compare stand-in: no face is recognised here. A photo passes when it decodes as a
     * picture and the person (idNo) is the one whose identity the agreement's real-name step
     * verified (serialNum is the agreement's id); anything else is refused.
     */
    JsonObject compareFace(Req r) {
        JsonObject req = r.json(), answer = new JsonObject();
        String person = s(req, "idNo"), photo = s(req, "photoStr");
        if (person == null || photo == null) {
            answer.addProperty("code", "01");
            answer.addProperty("message", "Missing required field: " + (person == null ? "idNo" : "photoStr"));
            return answer;
        }
        JsonObject agreement = store.find("protocols", "id", s(req, "serialNum"));
        boolean verified = agreement != null && person.equals(s(agreement, "cardId"));
        boolean picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(photo))) != null;
        } catch (IllegalArgumentException | IOException e) {
            picture = false;
        }
        boolean pass = verified && picture;
        answer.addProperty("code", "00");
        answer.addProperty("photoComResult", pass ? "Y" : "N");
        answer.addProperty("similarity", pass ? "100" : "0");
        answer.addProperty("message", "Stand-in face compare: " + (!verified ? "not the verified identity"
                : picture ? "a picture of the verified person" : "not a picture"));
        return answer;
    }

    /** A one-page PDF showing the given lines (Helvetica, ASCII). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 780 Td 14 TL\n");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(safe).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
