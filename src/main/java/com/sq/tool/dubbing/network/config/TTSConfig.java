/*
 * Builds SSML text for a speech synthesis request from a voice name, the text and a
 * Txt2VoiceConfig, and also holds format constants, an HTTPS connection helper and a growable byte
 * buffer. createDom builds the tree speak, an optional backgroundaudio, then voice holding two
 * silence elements followed by prosody, express-as and the text. transformDom then serializes that
 * tree into one line. Either step returns null when its XML factory fails. ByteArray collects byte
 * chunks and hands back an array sized exactly to the bytes added.
 */
package com.sq.tool.dubbing.network.config;

import com.sq.tool.dubbing.moudle.ui.activity.txt2voice.Txt2VoiceConfig;

import java.io.StringWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TTSConfig {

    private TTSConfig() {

    }

    /**
     * The config and its voice speaker must not be null. Returns null if the parser cannot be
     * configured or serialization fails.
     */
    public static String createDom(String name, String words, Txt2VoiceConfig txt2VoiceConfig) {
        Document docs = null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            docs = builder.newDocument();
            if (null != docs) {
                Element root_element = docs.createElement("speak");
                root_element.setAttribute("version", "1.0");
                // The namespaces are written as plain attributes because elements come from
                // createElement, not createElementNS; prefixes such as mstts: are simply part of
                // each element name.
                root_element.setAttribute("xml:lang", "zh-CN");
                root_element.setAttribute("xmlns", "http://www.w3.org/2001/10/synthesis");
                root_element.setAttribute("xmlns:mstts", "http://www.w3.org/2001/mstts");

                //背景音
                if (null != txt2VoiceConfig.getBgm()) {
                    // The background element is added only when both the bgm and its path are
                    // non-null.
                    if (null != txt2VoiceConfig.getBgm().getPath()){
                        Element backgroud = docs.createElement("mstts:backgroundaudio");
                        backgroud.setAttribute("src",txt2VoiceConfig.getBgm().getPath());
                        backgroud.setAttribute("fadein","0");
                        backgroud.setAttribute("fadeout","0");
                        // Volume is divided by ten as a float, so 5 gives "0.5" and 10 gives
                        // "1.0".
                        backgroud.setAttribute("volume",txt2VoiceConfig.getBgmVolume()/10f + "");
                        root_element.appendChild(backgroud);
                    }
                }

                Element voice = docs.createElement("voice");
                voice.setAttribute("name", name);


                //语速和音量
                Element prosody = docs.createElement("prosody");
                // Levels 1 to 10 map to multipliers from 0.6 to 2.0, and level 6, for example,
                // gives "1.2". Any other level, including 0, keeps "100%".
                String rate = "100%";
                if (txt2VoiceConfig.getSpeechRate() == 1){
                     rate = "0.6";
                }else if (txt2VoiceConfig.getSpeechRate() == 2){
                    rate = "0.7";
                }else if (txt2VoiceConfig.getSpeechRate() == 3){
                    rate = "0.8";
                }else if (txt2VoiceConfig.getSpeechRate() == 4){
                    rate = "0.9";
                }else if (txt2VoiceConfig.getSpeechRate() == 5){
                    rate = "1";
                }else if (txt2VoiceConfig.getSpeechRate() == 6){
                    rate = "1.2";
                }else if (txt2VoiceConfig.getSpeechRate() == 7){
                    rate = "1.4";
                }else if (txt2VoiceConfig.getSpeechRate() == 8){
                    rate = "1.6";
                }else if (txt2VoiceConfig.getSpeechRate() == 9){
                    rate = "1.8";
                }else if (txt2VoiceConfig.getSpeechRate() == 10){
                    rate = "2.0";
                }
                prosody.setAttribute("rate",rate);
                // Volume is getVolume() scaled by ten and written as a string.
                prosody.setAttribute("volume",txt2VoiceConfig.getVolume()*10+"");

                //情感
                Element express_as = docs.createElement("mstts:express-as");
                // The speaker's emotion code becomes the speaking style.
                express_as.setAttribute("style", txt2VoiceConfig.getVoiceSpeaker().getEmotion_code());
                // The text goes in as a text node, so tags typed in words stay escaped as text.
                express_as.appendChild(docs.createTextNode(words));

                //说话延迟
                Element silence = docs.createElement("mstts:silence");
                silence.setAttribute("type","Leading-exact");
                // The speaker delay is written as-is, with no unit appended.
                silence.setAttribute("value",txt2VoiceConfig.getSpeakerDelay()+"");
                // 结尾静音需单独的元素，否则会覆盖开头静音
                Element tailSilence = docs.createElement("mstts:silence");
                tailSilence.setAttribute("type","Tailing-exact");
                // The trailing silence length comes from getBgmDuration.
                tailSilence.setAttribute("value",txt2VoiceConfig.getBgmDuration()+"");


                // The silence elements are appended before prosody, so both precede the spoken
                // text inside voice.
                voice.appendChild(silence);
                voice.appendChild(tailSilence);
                prosody.appendChild(express_as);
                voice.appendChild(prosody);
                root_element.appendChild(voice);

                // The root joins the document only after all its children are built.
                docs.appendChild(root_element);
            }
        } catch (ParserConfigurationException ignored) {
            return null;
        }

        return transformDom(docs);
    }

    /**
     * Returns the XML as a single line with no declaration. Entities stay as written.
     */
    private static String transformDom(Document doc) {
        StringWriter writer = new StringWriter();
        Transformer transformer;
        try {
            transformer = TransformerFactory.newInstance()
                    .newTransformer();
            transformer.setOutputProperty(
                    OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(doc),
                    new StreamResult(writer));
        } catch (TransformerException e) {
            return null;
        }
        // Every CR and LF is removed, including those inside the text, so words "a\nb" are sent as
        // "ab".
        return writer.getBuffer().toString().replaceAll("\n|\r", "");
    }

    /**
     * The value names a 24 kHz, 16-bit, mono PCM RIFF format.
     */
    public static final String AUDIO_24KHZ_48KBITRATE_MONO_MP3 = "riff-24khz-16bit-mono-pcm";

    public static final String MALE = "Male";

    /**
     * The cast throws ClassCastException for a non-https URL. openConnection does not connect yet.
     */
    public static HttpsURLConnection getHttpsConnection(String url) throws Exception {
        return (HttpsURLConnection) new URL(url).openConnection();
    }

    /**
     * 9 * 60 = 540.
     */
    public static final Integer ACCESS_TOKEN_EXPIRE_TIME = 9 * 60;

    /**
     * data is the capacity and length is the count of bytes in use; length never exceeds
     * data.length.
     */
    public static class ByteArray {
        private byte[] data;
        private int length;

        /**
         * 初始化
         */
        public ByteArray(){
            this.length = 0;
            // Starting with a zero-capacity array means the first non-empty cat always grows it.
            this.data = new byte[this.length];
        }

        /**
         * 初始化
         * @param data 数据
         */
        public ByteArray(byte[] data){
            // The caller's array becomes the buffer itself rather than a copy.
            this.data = data;
            this.length = data.length;
        }

        /**
         * 添加数据
         * @param buf 取出这个buf中的数据
         * @param offset 偏移量
         * @param length 一共多长
         */
        public void cat(byte[] buf, int offset, int length){
            // Grows to twice the larger of the current capacity and the incoming length, which
            // always fits both. From capacity 0, adding 100 bytes gives 200; adding 150 more then
            // gives max(200, 150) << 1 = 400.
            if(this.length + length > this.data.length){
                byte[] tmp = new byte[Math.max(this.data.length, length) << 1];
                System.arraycopy(this.data, 0, tmp, 0, this.length);
                System.arraycopy(buf, offset, tmp, this.length, length);
                this.data = tmp;
            }else{
                System.arraycopy(buf, offset, this.data, this.length, length);
            }
            this.length += length;
        }

        /**
         * 添加一个byte数组的数据
         * @param buf byte数组
         */
        public void cat(byte[] buf){
            this.cat(buf, 0, buf.length);
        }

        /**
         * 导出所有数据
         * @return byte数组
         */
        public byte[] getArray(){
            // When full, the internal array itself is returned, so changes by the caller show in
            // the buffer.
            if(this.length == this.data.length){
                return this.data;
            }
            // Otherwise the array is trimmed, and the trimmed array becomes the backing store, so
            // the next non-empty cat grows it.
            byte[] ret = new byte[this.length];
            System.arraycopy(this.data, 0, ret, 0, this.length);
            this.data = ret;
            return this.data;
        }

        /**
         * 获取总长
         * @return 总长
         */
        public int getLength(){
            return this.length;
        }
    }

}
