// Stand-in for the AgentWeb downloader (not served): the settings of one download.
package com.download.library;

import java.io.File;

public class Extra {
    String mUrl;
    File mFile;
    boolean mUniquePath = true;
}
