/*
 * Struts plug-in that, at init, reads the HTMLTable XML configuration from the web application,
 * parses it into an HTMLTableConfig with Digester rules loaded from the classpath, and publishes
 * its tables and blocks plus the image path, action path and mapping suffix as servlet-context
 * attributes under the Constants keys. The setters must run before init, because init copies the
 * current field values; destroy leaves the attributes in place.
 */
package com.drarovo.htmltable;

import com.drarovo.htmltable.vo.HTMLTableConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;


public class HTMLTablePlugIn implements PlugIn {
  private static final String PARSE_EXCEPTION = "Exception while parsing HTMLTable configuration file";
  private Log log = LogFactory.getLog(this.getClass());

	/**
	 * Defaults used when no setter overrides them; config is a path inside the web application.
	 */
	protected String config = "/WEB-INF/html-table.xml";
  protected String images = "/images/htmltable";
  protected String actionPath = "/ServeTable";
  protected String actionPathMapping = ".do";

  public void destroy(){}

  /**
   * The parameter named config hides the field, so the field is read as this.config.
   */
  public void init(ActionServlet servlet,
		                 ModuleConfig config)
              throws ServletException {
    log.debug("HTMLTablePlugIn initialization");
    log.debug("config = " + this.config);
    log.debug("images = " + this.images);
    log.debug("actionPath = " + this.actionPath);
    log.debug("actionPathMapping = " + this.actionPathMapping);

    // Null when no such resource exists in the web application, which aborts startup.
    InputStream is = servlet.getServletContext().getResourceAsStream(this.config);
    if (is==null)
      throw new ServletException("Configuration file for HTMLTable is missing");
    // The Digester rules come from the classpath, not from the web application.
    URL rulesURL = this.getClass().getResource("/com/drarovo/htmltable/html-table-rules.xml");
    log.debug("rulesURL = "+rulesURL);
    if (rulesURL == null)
        throw new ServletException("Rules configuration file for HTMLTable is missing");

    // Stay empty only if the parse throws, and then init throws before publishing them.
    Hashtable tables = new Hashtable();
    Hashtable blocks = new Hashtable();
    try {
      Digester d = DigesterLoader.createDigester(rulesURL);
      HTMLTableConfig htmlTableConfig = (HTMLTableConfig) d.parse(is);
      tables = htmlTableConfig.getTables();
      blocks = htmlTableConfig.getBlocks();
      if (log.isDebugEnabled()){
        log.debug("HTMLTable configuration:");
        Enumeration e = tables.keys();
        while (e.hasMoreElements())
          log.debug( tables.get(e.nextElement()) );
        e = blocks.keys();
        while (e.hasMoreElements())
          log.debug( blocks.get(e.nextElement()) );
      }
    } catch (Exception e) {
      log.error(PARSE_EXCEPTION,e);
      throw new ServletException(PARSE_EXCEPTION);
    } finally {
      try {
        is.close();
      } catch (IOException e) {}
    }
    servlet.getServletContext().setAttribute(Constants.TABLES_KEY, tables);
    servlet.getServletContext().setAttribute(Constants.BLOCKS_KEY, blocks);
    servlet.getServletContext().setAttribute(Constants.HTMLTABLE_IMAGE_PATH,this.images);
    servlet.getServletContext().setAttribute(Constants.SERVE_TABLE_ACTION_PATH,this.actionPath);
    servlet.getServletContext().setAttribute(Constants.SERVE_TABLE_ACTION_PATH_MAPPING,this.actionPathMapping);
  }


  public String getConfig(){
    return this.config;
  }
  public void setConfig(String config){
    this.config = config;
  }

  public String getImages(){
    return this.images;
  }
  public void setImages(String images){
    this.images = images;
  }

  public String getActionPath(){
    return this.actionPath;
  }
  public void setActionPath(String actionPath){
    this.actionPath = actionPath;
  }

  public String getActionPathMapping(){
    return this.actionPathMapping;
  }
  public void setActionPathMapping(String actionPathMapping){
    this.actionPathMapping = actionPathMapping;
  }

}
