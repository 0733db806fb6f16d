// Stand-in for the LayaAir runtime's config.ini reader: key=value lines, one instance.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static final config instance = new config();
    private final Properties properties = new Properties();
    public boolean m_bCheckNetwork = false;

    public static config GetInstance() {
        return instance;
    }

    public void init(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            properties.load(in);
            m_bCheckNetwork = "1".equals(properties.getProperty("CheckNetwork", "0").trim());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
