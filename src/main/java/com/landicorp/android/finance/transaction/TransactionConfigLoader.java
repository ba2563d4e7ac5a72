/*
 * Builds a TransactionSet from a set-level config, given either as a parsed XML element or as a
 * file at a path, whose entries are lists of transaction file names. Each named file is opened
 * relative to that path through the FileOpenHelper. Each file is parsed into a Transaction by
 * sorting the parser's objects by type. attachToTransactionSet then fills in the area, application
 * and controller the transaction lacks from the set's root attributes before saving it into the
 * set. The public stream overload runs the same parse-and-attach path for a single transaction.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.step.RecordHandler;
import com.landicorp.android.finance.transaction.step.ReversalHandler;
import com.landicorp.android.finance.transaction.step.TransactionStep;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class TransactionConfigLoader {

    /**
     * Drains the parser until isEnd, dispatching each object by its runtime type. Steps and record
     * handlers are added in the order read, while the global config and reversal handler go
     * through setters. Objects of any other type, and null, are skipped without error.
     */
    private Transaction loadTransaction(InputStream inputStream) {
        TransactionParser parser = new TransactionParser(inputStream);

        Object obj;
        Transaction transaction = new Transaction();
        while (!parser.isEnd()) {
            obj = parser.nextConfig();

            if (obj instanceof TransactionStep) {
                transaction.addStep((TransactionStep) obj);
            } else if (obj instanceof TransactionGlobalConfig) {
                transaction.setGlobalConfig((TransactionGlobalConfig) obj);
            } else if (obj instanceof ReversalHandler) {
                transaction.setReversalHandler((ReversalHandler) obj);
            } else if (obj instanceof RecordHandler) {
                transaction.addRecordHandler((RecordHandler) obj);
            }
        }
        // Attributes are read only after the loop. area and application come straight from that
        // map, so they stay null when the file omits them, which is what lets
        // attachToTransactionSet fill them from the set.
        Map<String, String> attr = parser.getAttributes();
        transaction.setAttributes(attr);
        transaction.setName(parser.getName());
        transaction.setArea(attr.get("area"));
        transaction.setApplicationName(attr.get("application"));

        return transaction;
    }

    /**
     * A null stream from the helper becomes a FileNotFoundException. A ParserException is printed
     * to stderr with the failing file name and then rethrown, so the caller still receives the
     * original exception.
     */
    private Transaction loadTransaction(String path, String fileName, FileOpenHelper openHelper) throws FileNotFoundException {
        InputStream inputStream = openHelper.openRelativeInputFile(path, fileName);
        if (inputStream == null) {
            throw new FileNotFoundException();
        }

        try {
            return loadTransaction(inputStream);
        } catch (ParserException e) {
            System.err.println("[出错文件:" + fileName + "]");
            throw e;
        }
    }

    /**
     * The set's attributes are stored before any transaction is loaded, because
     * attachToTransactionSet reads them for every transaction that follows.
     */
    private TransactionSet loadInner(TransactionSetParser parser, String assetPath, FileOpenHelper openHelper) throws FileNotFoundException {
        TransactionSet transactionSet = new TransactionSet();

        // Set-level defaults, inherited by transactions that don't declare their own
        String application = parser.getRootAttribute("application");
        String area = parser.getRootAttribute("area");
        String controller = parser.getRootAttribute("controller");
        transactionSet.setApplication(application);
        transactionSet.setArea(area);
        transactionSet.setController(controller);

        // Each config entry is treated as a list of file names. A null list or an empty name is
        // logged and skipped, but a missing file or a parse error in any entry aborts the whole
        // load, since nothing here catches it.
        while (!parser.isEnd()) {
            List<String> files = (List<String>) parser.nextConfig();
            if (files == null) {
                Log.d("FINANCE_TRANS", "无效的配置信息");
                continue;
            }

            for (String item : files) {
                if (item.length() == 0) {
                    Log.d("FINANCE_TRANS", "无效的配置信息");
                    continue;
                }

                Transaction transaction = loadTransaction(assetPath, item, openHelper);

                attachToTransactionSet(transaction, transactionSet);
            }
        }

        return transactionSet;
    }

    public Transaction loadTransaction(InputStream inputStream, TransactionSet transactionSet) {
        Transaction transaction = loadTransaction(inputStream);
        attachToTransactionSet(transaction, transactionSet);
        return transaction;
    }

    /**
     * The transaction's own values take precedence over the set's. For example, with set area "A",
     * a transaction with a null area gets "A", while one declaring "B" keeps "B". The controller
     * is copied only when the set defines one and the transaction has no controller attribute.
     */
    private void attachToTransactionSet(Transaction transaction, TransactionSet transactionSet) {
        if (transaction.getArea() == null) {
            transaction.setArea(transactionSet.getArea());
        }

        if (transaction.getApplicationName() == null) {
            transaction.setApplicationName(transactionSet.getApplication());
        }

        if (transactionSet.getController() != null && transaction.getAttribute("controller") == null) {
            transaction.setAttribute("controller", transactionSet.getController());
        }

        transactionSet.saveTransaction(transaction);
    }

    public TransactionSet load(String path, Element rootElement, FileOpenHelper openHelper) throws FileNotFoundException {
        TransactionSetParser parser = new TransactionSetParser(rootElement, path, openHelper);

        return loadInner(parser, path, openHelper);
    }

    /**
     * The set file is opened with openInputFile, while the transaction files it lists are opened
     * with openRelativeInputFile against the same path.
     */
    public TransactionSet load(String path, FileOpenHelper openHelper)
            throws FileNotFoundException {
        InputStream inputStream = openHelper.openInputFile(path);
        TransactionSetParser parser = new TransactionSetParser(inputStream, path, openHelper);

        return loadInner(parser, path, openHelper);
    }

}
