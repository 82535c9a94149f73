/*
 * STAND-IN for the BJCA AnySign SDK (cn.org.bjca.anysign), which no registry serves. Written from
 * the calls the app makes; only those members exist. Not the SDK: the sign request is built as
 * plain JSON from the content, signers, rules and signatures given; the signature pad is a plain
 * dialog.
 */
package cn.org.bjca.anysign.android.api.core;

/**
 * Where a signature goes in the document; here: next to a keyword.
 */
public class SignRule {

    public enum SignRuleType {
        TYPE_KEY_WORD
    }

    /**
     * Place the signature by a keyword: alignment, offset, page and which occurrence.
     */
    public static class KWRule {

        public enum SigAlignMethod {
            to_right_of_keyword
        }

        public final String keyword;
        public final SigAlignMethod alignMethod;
        public final int offset;
        public final int pageNo;
        public final int kwIndex;

        public KWRule(String keyword, SigAlignMethod alignMethod, int offset, int pageNo, int kwIndex) {
            this.keyword = keyword;
            this.alignMethod = alignMethod;
            this.offset = offset;
            this.pageNo = pageNo;
            this.kwIndex = kwIndex;
        }
    }

    public final SignRuleType type;
    private KWRule kwRule;

    private SignRule(SignRuleType type) {
        this.type = type;
    }

    public static SignRule getInstance(SignRuleType type) {
        return new SignRule(type);
    }

    public void setKWRule(KWRule rule) {
        kwRule = rule;
    }

    public KWRule getKWRule() {
        return kwRule;
    }
}
