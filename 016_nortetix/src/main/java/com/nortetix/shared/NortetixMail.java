/*
 * Builds outgoing MIME messages and hands them to a replaceable static Sender for delivery. Each
 * createMessage overload checks from, to and subject through createEmptyMimeMessage. It then fills
 * in either one body, sent as HTML when it starts with an HTML or doctype tag, with optional named
 * attachments, or a plain-text and/or HTML pair. Overloads without Properties use the default
 * session over system properties; the others use a new session over the given ones. sendMessage
 * logs and delegates to the sender, which by default delivers through Transport or, in dev mode,
 * prints the content instead.
 */
package com.nortetix.shared;

import jakarta.activation.DataHandler;
import jakarta.activation.DataSource;
import jakarta.mail.BodyPart;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * When the system property <code>com.nortetix.devmode</code> is set (and <code>mail.smtp.sendindevmode</code> is not),
 * messages are logged instead of being delivered.
 */
public class NortetixMail
{

	private static final Logger log = Logger.getLogger(NortetixMail.class.getName());
	/**
	 * Shared by every sendMessage call in the JVM; it starts as the SMTP sender and changes only
	 * through setSender, so a swap affects all later sends.
	 */
	@NotNull
	private static Sender sender = new SMTPTransportSender();

	public static void setSender(@NotNull Sender sender)
	{
		NortetixMail.sender = sender;
	}

	public static void quicksend(String from, String to, String subject, String body) throws MessagingException
	{
		quicksend(from, to, subject, body, null);
	}

	/**
	 * The message is built on the default session over system properties, and
	 * System.getProperties() is what the sender receives.
	 */
	public static void quicksend(String from, String to, String subject, String body, DataSource[] attachments) throws MessagingException
	{
		Session.getDefaultInstance(System.getProperties());
		MimeMessage msg = createMessage(from, to, subject, body, attachments);
		sendMessage(msg);
	}

	/**
	 * The session that builds the message and the properties given to the sender both come from
	 * properties; the default sender reads its settings from the message's session.
	 */
	public static void quicksend(String from, String to, String subject, String body, DataSource[] attachments, Properties properties) throws MessagingException
	{

		MimeMessage msg = createMessage(from, to, subject, body, attachments, properties);
		sendMessage(msg, properties);


	}

	public static void sendMessage(MimeMessage msg) throws MessagingException
	{
		sendMessage(msg, System.getProperties());
	}

	public static void sendMessage(MimeMessage msg, Properties p) throws MessagingException
	{
		// Reads getFrom()[0], so a message with no From header fails here before reaching the
		// sender; messages from createMessage always have one.
		log.log(Level.INFO, "Sending email from '" + msg.getFrom()[0] + "' to '" + Arrays.asList(msg.getAllRecipients()) + "', subject '" + msg.getSubject() + "'");
		sender.sendMessage(msg, p);
	}

	/**
	 * Walks nested multiparts depth first and prints each leaf part and its content to standard
	 * output; only the dev-mode branch of the default sender calls it.
	 */
	private static void dumpContentsRecursively(MimeMultipart multipart) throws MessagingException, IOException
	{
		for(int i = 0; i < multipart.getCount(); i++)
		{
			BodyPart eachPart = multipart.getBodyPart(i);
			Object o = eachPart.getContent();
			if(o instanceof MimeMultipart)
			{
				dumpContentsRecursively((MimeMultipart) o);
			}
			else{
				System.out.println("MESSAGE PART "+eachPart);
				System.out.println(o.toString());
			}
		}
	}

	/**
	 * The to value may hold several comma-separated addresses, since InternetAddress.parse splits
	 * it; a malformed address raises an AddressException, which is a MessagingException. The sent
	 * date is the moment of building, not of delivery.
	 */
	private static MimeMessage createEmptyMimeMessage(String from, String to, String subject, Properties properties) throws MessagingException
	{
		if(from == null) throw new IllegalArgumentException("from must not be null.");
		if(to == null) throw new IllegalArgumentException("to must not be null.");
		if(subject == null) throw new IllegalArgumentException("subject must not be null.");
		// Session.getInstance creates a fresh session bound to these properties, so the default
		// sender later reads SMTP settings from them.
		MimeMessage msg = new MimeMessage(Session.getInstance(properties));
		msg.setSentDate(new Date());
		msg.setFrom(new InternetAddress(from));
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		msg.setSubject(subject);
		return msg;
	}

	private static MimeMessage createEmptyMimeMessage(String from, String to, String subject) throws MessagingException
	{
		if(from == null) throw new IllegalArgumentException("from must not be null.");
		if(to == null) throw new IllegalArgumentException("to must not be null.");
		if(subject == null) throw new IllegalArgumentException("subject must not be null.");
		// getDefaultInstance returns the JVM-wide session, created from system properties on first
		// use.
		MimeMessage msg = new MimeMessage(Session.getDefaultInstance(System.getProperties()));
		msg.setSentDate(new Date());
		msg.setFrom(new InternetAddress(from));
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		msg.setSubject(subject);
		return msg;
	}

	/**
	 * Receives the finished message and the properties passed to sendMessage; failure is signalled
	 * by MessagingException.
	 */
	public static interface Sender
	{
		public void sendMessage(MimeMessage msg, Properties sendProperties) throws MessagingException;
	}

	private static class SMTPTransportSender implements Sender
	{

		@Override
		public void sendMessage(MimeMessage msg, Properties sendProperties) throws MessagingException
		{
			// Settings come from the message's own session, not from sendProperties.
			Properties properties = msg.getSession().getProperties();
			// mail.smtp.password wins; mail.smtps.password is used only when it is absent, and
			// with neither the message is sent without authentication.
			String password = properties.getProperty("mail.smtp.password", properties.getProperty("mail.smtps.password"));
			// Boolean.getBoolean reads JVM system properties and is true only for the text "true",
			// ignoring case, so dev mode follows system properties even when the session uses
			// custom ones.
			boolean devmode = (Boolean.getBoolean("com.nortetix.devmode") && !Boolean.getBoolean("mail.smtp.sendindevmode"));
			if(!devmode){
				if(password != null)
				{
					String user = properties.getProperty("mail.smtp.user");
					String host = properties.getProperty("mail.smtp.host");
					// The port is parsed only for the log line: an absent port becomes -1 and is
					// logged as the default port, while a non-numeric value throws
					// NumberFormatException.
					int port = Integer.parseInt(properties.getProperty("mail.smtp.port", "-1"));
					log.log(Level.INFO, "Authenticating to SMTP server " + host + " as " + user + ":xxxxx on " + (port == -1 ? "default port" : "port " + port));
					// Authenticates with this user and password against the host and port held in
					// the message's session.
					Transport.send(msg, user, password);
				}
				else
				{
					Transport.send(msg);
				}
			}
			else{
				try
				{
                    log.log(Level.WARNING, "DEVMODE: Message is not being delivered!  From: " + msg.getFrom()[0] + ", To: " + Arrays.asList(msg.getAllRecipients()) + ", Subject: " + msg.getSubject());
					if(msg.getContent() instanceof MimeMultipart)
					{
						MimeMultipart multipart = (MimeMultipart) msg.getContent();
						dumpContentsRecursively(multipart);
					}
					else{
						System.out.println(msg.getContent());
					}
				}
				catch(IOException e)
				{
					// Reading content can throw IOException, which is wrapped unchecked because
					// the Sender method declares only MessagingException.
					throw new RuntimeException(e);
				}
			}
		}
	}

	public static MimeMessage createMessage(String from, String to, String subject, String body, DataSource[] attachments) throws MessagingException
	{
		// Attachments are keyed by their DataSource name, so two with the same name keep only the
		// later one, and null entries are skipped; HashMap iteration gives the parts no set order.
		HashMap<String, DataSource> map = new HashMap<String, DataSource>();
		if(attachments != null)
		{
			for(DataSource data : attachments)
			{
				if(data != null)
				{
					map.put(data.getName(), data);
				}
			}
		}
		return createMessage(from, to, subject, body, map);
	}

	public static MimeMessage createMessage(String from, String to, String subject, String body, Map<String, DataSource> attachments) throws MessagingException
	{

		if(body == null) throw new IllegalArgumentException("body must not be null.");
		MimeMessage msg = createEmptyMimeMessage(from, to, subject);
		// Only these four exact prefixes count: "<html><body>" is HTML, but " <html>" with a
		// leading space or "<Html>" is sent as plain text.
		boolean isHtml = body.length() > 0 && (body.startsWith("<HTML") || body.startsWith("<html") || body.startsWith("<!DOCTYPE ") || body.startsWith("<!doctype "));
		// With no attachments, or an empty map, the message is a single text part rather than a
		// multipart.
		if(attachments != null && !attachments.isEmpty())
		{
			Multipart content = new MimeMultipart();
			MimeBodyPart textPart = new MimeBodyPart();
			textPart.setText(body);
			// setText marks the part as text/plain, so the header is overwritten to declare HTML.
			if(isHtml) textPart.setHeader("content-type", "text/html;charset=UTF-8");
			content.addBodyPart(textPart);
			for(String fileName : attachments.keySet())
			{
				MimeBodyPart attachmentPart = new MimeBodyPart();
				attachmentPart.setDataHandler(new DataHandler(attachments.get(fileName)));
				// The map key, not the DataSource name, becomes the attachment file name.
				attachmentPart.setFileName(fileName);
				content.addBodyPart(attachmentPart);
			}
			msg.setContent(content);

		}
		else
		{
			msg.setText(body, "UTF-8");
			if(isHtml) msg.setHeader("content-type", "text/html;charset=UTF-8");
		}
		return msg;
	}

	public static MimeMessage createMessage(String from, String to, String subject, String html, String plainText) throws MessagingException
	{
		// bodyCount picks the multipart subtype: one body gives mixed with a single part, and both
		// give alternative.
		int bodyCount = 0;
		if(html != null) bodyCount += 1;
		if(plainText != null) bodyCount += 1;

		if(bodyCount == 0) throw new IllegalArgumentException("No html or plaintext specified");

		MimeMessage mimeMessage = createEmptyMimeMessage(from, to, subject);
		MimeMultipart multipart = new MimeMultipart(bodyCount == 1 ? "mixed" : "alternative");
		mimeMessage.setContent(multipart);

		// Plain text goes in before HTML; in multipart/alternative the last part is the preferred
		// rendering, so clients that can show HTML choose it.
		if(plainText != null)
		{
			MimeBodyPart plainTextPart = new MimeBodyPart();
			plainTextPart.setText(plainText, "UTF-8");
			multipart.addBodyPart(plainTextPart);
		}

		if(html != null)
		{
			MimeBodyPart htmlPart = new MimeBodyPart();
			htmlPart.setContent(html, "text/html; charset=UTF-8");
			multipart.addBodyPart(htmlPart);
		}


		return mimeMessage;
	}

	public static MimeMessage createMessage(String from, String to, String subject, String body, DataSource[] attachments, Properties properties) throws MessagingException
	{
		HashMap<String, DataSource> map = new HashMap<String, DataSource>();
		if(attachments != null)
		{
			for(DataSource data : attachments)
			{
				if(data != null)
				{
					map.put(data.getName(), data);
				}
			}
		}
		return createMessage(from, to, subject, body, map, properties);
	}

	public static MimeMessage createMessage(String from, String to, String subject, String body, Map<String, DataSource> attachments, Properties properties) throws MessagingException
	{
		if(body == null) throw new IllegalArgumentException("body must not be null.");
		MimeMessage msg = createEmptyMimeMessage(from, to, subject, properties);
		boolean isHtml = body.length() > 0 && (body.startsWith("<HTML") || body.startsWith("<html") || body.startsWith("<!DOCTYPE ") || body.startsWith("<!doctype "));
		// Unlike the default-session overload, any non-null map, even an empty one, produces a
		// multipart holding just the text part.
		if(attachments != null)
		{
			Multipart content = new MimeMultipart();
			MimeBodyPart textPart = new MimeBodyPart();
			textPart.setText(body);
			if(isHtml) textPart.setHeader("content-type", "text/html;charset=UTF-8");
			content.addBodyPart(textPart);
			for(String fileName : attachments.keySet())
			{
				MimeBodyPart attachmentPart = new MimeBodyPart();
				attachmentPart.setDataHandler(new DataHandler(attachments.get(fileName)));
				attachmentPart.setFileName(fileName);
				content.addBodyPart(attachmentPart);
			}
			msg.setContent(content);

		}
		else
		{
			msg.setText(body, "UTF-8");
			if(isHtml) msg.setHeader("content-type", "text/html;charset=UTF-8");
		}
		return msg;
	}

	public static MimeMessage createMessage(String from, String to, String subject, String html, String plainText, Properties properties) throws MessagingException
	{
		int bodyCount = 0;
		if(html != null) bodyCount += 1;
		if(plainText != null) bodyCount += 1;

		if(bodyCount == 0) throw new IllegalArgumentException("No html or plaintext specified");

		MimeMessage mimeMessage = createEmptyMimeMessage(from, to, subject, properties);
		// Same subtype rule and part order as the default-session html/plainText overload.
		MimeMultipart multipart = new MimeMultipart(bodyCount == 1 ? "mixed" : "alternative");
		mimeMessage.setContent(multipart);

		if(plainText != null)
		{
			MimeBodyPart plainTextPart = new MimeBodyPart();
			plainTextPart.setText(plainText, "UTF-8");
			multipart.addBodyPart(plainTextPart);
		}

		if(html != null)
		{
			MimeBodyPart htmlPart = new MimeBodyPart();
			htmlPart.setContent(html, "text/html; charset=UTF-8");
			multipart.addBodyPart(htmlPart);
		}


		return mimeMessage;
	}
}
